/*
 * Maps rows of the game_record table through LiteOrm annotations. Each row stores a user id, a
 * pass id and a game id under an auto-increment key.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

/**
 * A local record of the mini game (gameId) played for a pass, per user (table game_record).
 */
@Table("game_record")
public class GameRecord implements Serializable {

    /**
     * The key is assigned on insert, so id reads 0 on a record built with the constructor until it
     * is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;
    @Column("_userId")
    private String userId;
    @Column("_passId")
    private String passId;
    @Column("_gameId")
    private String gameId;

    /**
     * The empty constructor lets the ORM create an instance before filling its columns when it
     * reads rows.
     */
    public GameRecord() {
    }

    /**
     * There are no setters, so the three strings are fixed here or written by the ORM.
     */
    public GameRecord(String userId, String passId, String gameId) {
        this.userId = userId;
        this.passId = passId;
        this.gameId = gameId;
    }

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassId() {
        return passId;
    }

    public String getGameId() {
        return gameId;
    }
}
