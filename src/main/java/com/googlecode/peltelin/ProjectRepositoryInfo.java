/*
 * Contract for reading a project directory's branch and revision after init.
 */
package com.googlecode.peltelin;

import java.io.File;

public interface ProjectRepositoryInfo {

    boolean init(File baseDir);

    String getBranch();

    String getRevision();

}
