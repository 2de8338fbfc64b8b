package au.com.ralnoro.api;

import java.io.IOException;

/**
 * Extends IOException, so it propagates through I/O error handling.
 */
public class ApiNullException extends IOException {
  /**
   * Package-private, so only au.com.ralnoro.api code can create one.
   */
  ApiNullException() {
  }
}
