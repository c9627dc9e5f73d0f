/*
 * Tests SubversionProjectInfo against a local repository built with SVNKit in a temporary folder.
 * The helper read creates that repository, commits two directories, checks out the requested path
 * and asserts what init returns. The tests then check the branch and revision reported. A null
 * path skips all repository work, so init sees an empty folder.
 */
package com.googlecode.peltelin.svn;

import static org.junit.Assert.*;

import com.googlecode.peltelin.ProjectRepositoryInfo;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNRevision;

public class SubversionProjectInfoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ProjectRepositoryInfo read(String path, boolean expected) throws Exception {
	ProjectRepositoryInfo info = new SubversionProjectInfo();
	File dir = tmp.newFolder();
	if (path != null) {
	    SVNClientManager manager = SVNClientManager.newInstance();
	    // The repository folder is named repo, which is the branch name expected when the root
	    // itself is checked out.
	    SVNURL root = SVNRepositoryFactory.createLocalRepository(tmp.newFolder("repo"), true, false);
	    manager.getCommitClient().doMkDir(new SVNURL[] { root.appendPath("branches", false) }, "1");
	    // This is the second commit, so HEAD is revision 2, as readsBranchBelowRoot expects.
	    manager.getCommitClient().doMkDir(new SVNURL[] { root.appendPath("branches/feature x", false) }, "2");
	    manager.getUpdateClient().doCheckout(root.appendPath(path, false), dir, SVNRevision.HEAD,
		    SVNRevision.HEAD, SVNDepth.INFINITY, false);
	    manager.dispose();
	}
	assertEquals(expected, info.init(dir));
	return info;
    }

    @Test
    public void readsBranchBelowRoot() throws Exception {
	ProjectRepositoryInfo info = read("branches/feature x", true);
	assertEquals("branches/feature x", info.getBranch());
	assertEquals("2", info.getRevision());
    }

    @Test
    public void readsRepositoryRoot() throws Exception {
	assertEquals("repo", read("", true).getBranch());
    }

    @Test
    public void refusesPlainFolder() throws Exception {
	ProjectRepositoryInfo info = read(null, false);
	assertNull(info.getBranch());
	assertNull(info.getRevision());
    }

}
