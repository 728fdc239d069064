/*
 * Orders files oldest first by last-modified time, treating equal times and any null argument as
 * equal.
 */
package com.ralravio.picrecovery.aacommon;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        int compareVal = 0;
        if(f1 == null || f2 == null){
            return 0;
        }

        if(f1.lastModified() > f2.lastModified()){
            compareVal = 1;
        }
        else if(f1.lastModified() < f2.lastModified()){
            compareVal = -1;
        }
        return compareVal;
    }
}
