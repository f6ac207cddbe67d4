/*
 * Maps between list positions and section indexes, exposes the section labels and accepts a change
 * listener; NO_SECTION (-1) marks a missing mapping.
 */
package com.mj.callapp.ui.view;

public interface SectionIndexer<T> {
    int NO_SECTION = -1;

    int getSectionForPosition(int position);

    int getPositionForSection(int sectionIndex);

    T[] getSections();

    void setOnSectionsChangeListener(OnSectionsChangeListener<T> onSectionChangeListener);

    interface OnSectionsChangeListener<T> {
        void onSectionChanged(SectionIndexer<T> indexer);
    }
}
