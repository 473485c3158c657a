package builders;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builder of the fragment component; Hilt's FragmentComponentManager reaches it as a
 * FragmentComponentBuilder.
 */
public interface FragmentBuilder extends FragmentComponentBuilder {
  FragmentBuilder setFragment(Fragment fragment);

  /**
   * Hilt calls fragment(); this default forwards to setFragment, so implementations only need that
   * setter.
   */
  @Override
  default FragmentBuilder fragment(Fragment fragment) {
    return setFragment(fragment);
  }
}
