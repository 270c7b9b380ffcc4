/*
 * An immutable event carrying a game id and a round (quest) id; the constructor does not check
 * them, so either may be null.
 */
package app.common.core.modules.game.event;

/**
 * EventBus event: a round (quest) of a game has changed, so a map showing that game reloads it on
 * its next resume.
 */
public class GameReloadEvent {

    private final String gameId;
    private final String questId;

    public GameReloadEvent(String gameId, String questId) {
        this.gameId = gameId;
        this.questId = questId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getQuestId() {
        return questId;
    }
}
