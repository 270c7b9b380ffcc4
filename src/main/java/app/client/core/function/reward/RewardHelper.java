/*
 * Declares the listener that receives the number of coins a reward gave.
 */
package app.client.core.function.reward;

/**
 * Rewarding (tipping coins to) the author of an object.
 */
public class RewardHelper {

    /** Told how many coins were given once a reward has gone through. */
    public interface RewardListener {
        void onReward(int reward);
    }
}
