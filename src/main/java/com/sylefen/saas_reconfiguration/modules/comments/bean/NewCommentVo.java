package com.sylefen.saas_reconfiguration.modules.comments.bean;

import java.io.Serializable;

public class NewCommentVo implements Serializable {
}
