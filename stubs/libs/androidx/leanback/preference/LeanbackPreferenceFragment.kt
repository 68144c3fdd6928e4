// Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragment (not served here): a platform preference screen.
package androidx.leanback.preference

@Suppress("DEPRECATION")
abstract class LeanbackPreferenceFragment : androidx.preference.PreferenceFragment()
