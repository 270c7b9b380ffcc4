package com.sylefen.saas_reconfiguration.modules.comments.bean;

import java.io.Serializable;

public class Comment2ReplyVo implements Serializable {
}
