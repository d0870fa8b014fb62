package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.view.weight.CircleImageView;

/**
 * Holds the fixed view references of the "my" fragment layout. All of them are final and set once
 * in the constructor.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView settingIcon;

    @NonNull
    public final ImageView headIcon;

    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout coinLayout;

    @NonNull
    public final ShapeRelativeLayout feedbackLayout;

    @NonNull
    public final LinearLayout withdrawLayout;

    @NonNull
    public final LinearLayout inviteLayout;

    @NonNull
    public final ShapeTextView copyButton;

    @NonNull
    public final ConstraintLayout notLoginLayout;

    @NonNull
    public final ConstraintLayout loggedInLayout;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView inviteCodeText;

    @NonNull
    public final ShapeTextView loginButton;

    @NonNull
    public final TextView goldText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final TextView joinNumText;

    /**
     * Parameters are positional. Several LinearLayout, ConstraintLayout, ShapeTextView and
     * TextView parameters share a type, so a reorder compiles but binds the wrong view to a field.
     */
    public FragmentMyBinding(Object _bindingComponent, View _root
        , CircleImageView _avatarImage, ImageView _settingIcon, ImageView _headIcon, LinearLayout _loginLayout, LinearLayout _infoLayout, LinearLayout _coinLayout, ShapeRelativeLayout _feedbackLayout, LinearLayout _withdrawLayout, LinearLayout _inviteLayout, ShapeTextView _copyButton, ConstraintLayout _notLoginLayout, ConstraintLayout _loggedInLayout, TextView _userNameText, TextView _inviteCodeText, ShapeTextView _loginButton, TextView _goldText, TextView _moneyText, TextView _joinNumText
    ) {
        // Zero local fields means no data objects are observed.
        super(_bindingComponent, _root, 0);
        // Each argument is stored as given. The constructor applies no null check, even though the
        // fields are declared @NonNull.
        this.avatarImage = _avatarImage;
        this.settingIcon = _settingIcon;
        this.headIcon = _headIcon;
        this.loginLayout = _loginLayout;
        this.infoLayout = _infoLayout;
        this.coinLayout = _coinLayout;
        this.feedbackLayout = _feedbackLayout;
        this.withdrawLayout = _withdrawLayout;
        this.inviteLayout = _inviteLayout;
        this.copyButton = _copyButton;
        this.notLoginLayout = _notLoginLayout;
        this.loggedInLayout = _loggedInLayout;
        this.userNameText = _userNameText;
        this.inviteCodeText = _inviteCodeText;
        this.loginButton = _loginButton;
        this.goldText = _goldText;
        this.moneyText = _moneyText;
        this.joinNumText = _joinNumText;
    }
}
