package app.live.core.guide.event;

/**
 * EventBus event posted when the server pushes a change of the user's first-recharge state, so
 * views showing the first-recharge entry can refresh.
 */
public class FirstRechargeUpdateEvent {
}
