package hooks

/**
 * What a full-screen fragment runs when it starts (the host's action bar is hidden while it shows),
 * under the name the camera screen imports it by.
 */
typealias FragmentHooks = setup.FragmentSetup
