package com.sylefen.saas_reconfiguration.modules.study_game.db;

import java.io.Serializable;

public class GameRecord implements Serializable {
}
