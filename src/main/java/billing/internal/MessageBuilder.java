package billing.internal;

/**
 * Builder of one log message. Setters write instance; copyOnWrite first gives the builder its own
 * copy when the instance was already built, so a built message never changes.
 */
public class MessageBuilder {

    public abstract static class Message implements Cloneable {
        Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Message instance;
    private boolean built;

    public MessageBuilder(Message instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public Message build() {
        built = true;
        return instance;
    }
}
