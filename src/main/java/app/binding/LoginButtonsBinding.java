/*
 * Abstract data-binding base holding a login button, its linear layout and a text view, with no
 * bound variable to set.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LoginButtonsBinding extends ViewDataBinding {

    public final AppCompatButton loginButton;

    public final LinearLayoutCompat loginLayout;

    public final AppCompatTextView loginText;

    /**
     * Passes a null binding component and zero observed fields, so subclasses track only their own
     * dirty flags.
     */
    public LoginButtonsBinding(View view, AppCompatButton loginButton,
                               LinearLayoutCompat loginLayout, AppCompatTextView loginText) {
        super(null, view, 0);
        this.loginButton = loginButton;
        this.loginLayout = loginLayout;
        this.loginText = loginText;
    }

}
