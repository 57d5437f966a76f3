package app.event;

/**
 * An EventBus message: a name saying what happened and the value that goes with it.
 */
public class BaseEvent<T> {

    private final String type;
    private final T data;

    public BaseEvent(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getEventType() {
        return type;
    }

    public String getEventName() {
        return type;
    }

    public T getData() {
        return data;
    }
}
