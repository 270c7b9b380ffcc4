package com.sylefen.saas_reconfiguration.modules.raffle.bean;

import java.io.Serializable;

public class AwardHistoryVo implements Serializable {
}
