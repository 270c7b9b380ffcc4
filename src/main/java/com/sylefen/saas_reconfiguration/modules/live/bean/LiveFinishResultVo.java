package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

public class LiveFinishResultVo implements Serializable {
}
