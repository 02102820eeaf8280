package cloudist.cc.library;

/**
 * Stand-in for the password dialog library's listener, which no registry serves: told the whole
 * entry after every change.
 */
public interface TextChangeListener {
    void textChange(String text);
}
