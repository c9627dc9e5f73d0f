/*
 * Reads Subversion working-copy info for a directory through SVNKit and derives the branch and
 * revision from it. init registers the http/https, svn and file protocol factories, runs one info
 * lookup, then stores the branch and revision as strings. getBranch and getRevision return null
 * until init succeeds.
 */
package com.googlecode.peltelin.svn;

import com.googlecode.peltelin.ProjectRepositoryInfo;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public class SubversionProjectInfo implements ProjectRepositoryInfo {

    private SVNClientManager manager = null;

    private String branch = null;

    private String revision = null;

    public boolean init(File baseDir) {
	/*
	 * For using over http:// and https://
	 */
	DAVRepositoryFactory.setup();
	/*
	 * For using over svn:// and svn+xxx://
	 */
	SVNRepositoryFactoryImpl.setup();

	/*
	 * For using over file:///
	 */
	FSRepositoryFactory.setup();

	manager = SVNClientManager.newInstance();

	SVNWCClient client = getSvnClient().getWCClient();
	SVNInfo info = null;
	try {
	    info = client.doInfo(baseDir, SVNRevision.WORKING);
	} catch (SVNException e) {
	    // A failed lookup leaves branch and revision unchanged.
	    return false;
	} finally {
	    // The manager is disposed on both paths, so later use relies only on the returned info.
	    manager.dispose();
	}
	String url = info.getURL().toDecodedString();
	String repositoryRootUrl = info.getRepositoryRootURL()
		.toDecodedString();
	if (url.equals(repositoryRootUrl)) {
	    // url in the repository root, truncate to the last slash
	    branch = url.substring(url.lastIndexOf('/') + 1);
	} else {
	    // url not in the root of the repo
	    branch = url.substring(repositoryRootUrl.length() + 1);
	}

	revision = Long.toString(info.getRevision().getNumber());
	return true;
    }

    public String getBranch() {
	return branch;
    }

    public String getRevision() {
	return revision;
    }

    private SVNClientManager getSvnClient() {
	return manager;
    }

}
