package app.common.base.view.list.rule;

/**
 * Implemented by a tag list's adapter to say which positions are alternate rows (the tag layout
 * may mark them, e.g. as selected at first).
 */
public interface AlternateRowRule {

    boolean isAlternate(int pos);
}
