package com.sylefen.saas_reconfiguration.modules.comments.bean;

import java.io.Serializable;

public class CommentVo2 implements Serializable {
}
