package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

public class PkMatchQueuingVo implements Serializable {
}
