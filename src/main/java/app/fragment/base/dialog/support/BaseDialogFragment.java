package app.fragment.base.dialog.support;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * Base of the component's fragments: a support dialog fragment that is also a lifecycle provider,
 * so requests bound to it end with it. Hosted as a plain fragment by the detail activities.
 */
public class BaseDialogFragment extends RxDialogFragment {

}
