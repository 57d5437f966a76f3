/*
 * Wraps either a header string or a Version as one row of a sectioned list, using SectionEntity's
 * constructors unchanged.
 */
package com.ixvavel.sixninexiu.game;

import com.chad.library.adapter.base.entity.SectionEntity;

public class VersionSection extends SectionEntity<Version> {
    public VersionSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VersionSection(Version version) {
        super(version);
    }
}
