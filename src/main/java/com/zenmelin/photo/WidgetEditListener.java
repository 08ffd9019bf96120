package com.zenmelin.photo;

/**
 * Callbacks from DraggableWidget; index is the value passed at construction.
 */
public abstract interface WidgetEditListener
{
    public abstract void onWidgetDeleted(DraggableWidget widget);

    public abstract void onWidgetSelected(DraggableWidget widget, int index);

    public abstract void onWidgetPressed(DraggableWidget widget);

    public abstract void onEditFinished();
}
