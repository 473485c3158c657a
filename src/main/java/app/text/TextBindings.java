package app.text;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The bindings' name for the library's text adapter; setText(TextView, CharSequence) is its own.
 */
public class TextBindings extends TextViewBindingAdapter {
}
