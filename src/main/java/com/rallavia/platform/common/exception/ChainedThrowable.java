/*
 * Declares a serializable throwable contract with access to its cause and stack-trace printing to
 * the default output, a stream or a writer.
 */
package com.rallavia.platform.common.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Throwable that can be chained with a cause.
 *
 */
public interface ChainedThrowable extends Serializable {

  public Throwable getCause();

  void printStackTrace();

  void printStackTrace(PrintStream stream);

  void printStackTrace(PrintWriter writer);

  void printCurrentStackTrace(PrintWriter writer);

}
