package com.alnonex.lib;

public final class R {

  private R() {
    // no-op
  }
}
