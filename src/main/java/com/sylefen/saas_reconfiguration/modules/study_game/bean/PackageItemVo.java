package com.sylefen.saas_reconfiguration.modules.study_game.bean;

import java.io.Serializable;

public class PackageItemVo implements Serializable {
}
