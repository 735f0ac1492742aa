/*
 * Binds the summary header layout, which this class sees only as its LinearLayout root. Both
 * inflate overloads inflate R.layout.layout_summary unattached, optionally add it to parent, and
 * then pass it to bind.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fenbevik.lorrafen.R;

/**
 * Binding of a summary header included in the chart and list screens; only its LinearLayout root is bound here, the screens that fill it add their views.
 */
public final class SummaryBinding implements ViewBinding {
  public final LinearLayout rootView;


  public SummaryBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout's own root, not parent.
    View root = inflater.inflate(R.layout.layout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // A null root, or one that is not a LinearLayout, fails here with a NullPointerException
    // naming rootView, before any cast.
    if (!(rootView instanceof LinearLayout)) {
      throw new NullPointerException("rootView");
    }
    return new SummaryBinding((LinearLayout) rootView);
  }
}
