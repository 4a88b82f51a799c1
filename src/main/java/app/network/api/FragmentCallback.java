package app.network.api;

/**
 * Marks the fragments that load their data through CricketApi. It has no members.
 */
public interface FragmentCallback {
}
