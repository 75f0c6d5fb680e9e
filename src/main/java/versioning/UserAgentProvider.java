package versioning;

/** Gives the user-agent string built from library versions. */
public interface UserAgentProvider {
  String getUserAgent();
}
