/*
 * Callbacks through which DraggableWidget reports press, selection with its index, deletion and
 * end of editing.
 */
package com.zenmelin.photo;

public interface WidgetEditListener
{
    void onWidgetDeleted(DraggableWidget widget);

    void onWidgetSelected(DraggableWidget widget, int index);

    void onWidgetPressed(DraggableWidget widget);

    void onEditFinished();
}
