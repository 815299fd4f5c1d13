/*
 * Holds the views of a search field: an icon, an EditText, a progress bar and a message text. Each
 * is final and set from the positional constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * This class holds the views of a search layout. getRoot() returns root, the RelativeLayout passed
 * first.
 */
public final class SearchBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ImageView iconView;
    public final EditText inputField;
    public final ProgressBar progressBar;
    public final TextView messageText;

    /**
     * The arguments are positional: the first ImageView becomes iconView and the first TextView
     * becomes messageText. Swapping views of the same type compiles but puts them in the wrong
     * fields.
     */
    public SearchBinding(RelativeLayout root,
                          ImageView iconView,
                          EditText inputField,
                          ImageView closeIcon,
                          ProgressBar progressBar,
                          TextView messageText,
                          TextView hintText) {
        this.root = root;
        this.iconView = iconView;
        this.inputField = inputField;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
