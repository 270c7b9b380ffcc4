/*
 * Receives an error from the countdown stream; accept takes no action with the throwable it is
 * given.
 */
package app.login.password2;

import io.reactivex.functions.Consumer;

public class CountdownErrorConsumer implements Consumer<Throwable> {

    public final CheckNumberLoginFragment fragment;

    public CountdownErrorConsumer(CheckNumberLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
