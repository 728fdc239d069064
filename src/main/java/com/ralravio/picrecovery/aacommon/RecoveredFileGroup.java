/*
 * Serializable pairing of a name with a list of files; the getters return the stored references,
 * so changes to the list show through.
 */
package com.ralravio.picrecovery.aacommon;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RecoveredFileGroup implements Serializable {
    private String name;
    private ArrayList<File> files;

    public RecoveredFileGroup(String name, ArrayList<File> files) {
        this.name = name;
        this.files = files;
    }

    public String getName() {
        return name;
    }

    public ArrayList<File> getFiles() {
        return files;
    }
}
