package com.sylefen.saas_reconfiguration.modules.pk.bean;

import java.io.Serializable;

public class PkAwardVo implements Serializable {
}
