package databinding

/**
 * The mapper gives EmptyStateBinding (PremiumScreenBindingImpl) for fragment_user_list.
 */
typealias FragmentUserListBinding = app.binding.EmptyStateBinding
