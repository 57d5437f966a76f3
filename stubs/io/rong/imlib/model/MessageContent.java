// Stand-in for RongCloud IM's client library (io.rong.imlib.model, served only from RongCloud's own
// repository): the body of a message; the app's custom message kinds extend it.
package io.rong.imlib.model;

public abstract class MessageContent {
}
