package android.support.v7.preference;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Stand-in for the support library's SwitchPreferenceCompat: an on/off setting shown as a
 * platform Switch.
 */
public class SwitchPreferenceCompat extends Preference {
    private final boolean defaultValue;

    /**
     * The library's constructors take a Context, with key, title and default set apart; this one
     * takes them directly.
     */
    public SwitchPreferenceCompat(String key, CharSequence title, boolean defaultValue) {
        super(key, title);
        this.defaultValue = defaultValue;
    }

    @Override
    protected View createView(final Context context) {
        final Switch view = new Switch(context);
        view.setText(title);
        view.setChecked(preferences(context).getBoolean(key, defaultValue));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!change(checked, preferences(context).edit().putBoolean(key, checked))) {
                    button.setOnCheckedChangeListener(null);
                    button.setChecked(!checked);
                    button.setOnCheckedChangeListener(this);
                }
            }
        });
        return view;
    }
}
