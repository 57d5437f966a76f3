/*
 * Holds one room game socket message as a head, which carries only an integer msgid, and a
 * GameBodyInfo body.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A room game socket message: head (msgid) and body.
 */
public class GameMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private MsgHead msghead;
	private GameBodyInfo msgbody;

	public MsgHead getMsghead() {
		return msghead;
	}

	public GameBodyInfo getMsgbody() {
		return msgbody;
	}

	public static class MsgHead implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * A primitive int, so a head that omits it reads 0.
		 */
		private int msgid;

		public int getMsgid() {
			return msgid;
		}
	}
}
