/*
 * Prints the branch and revision of the Subversion working copy named by the first argument.
 */
import com.googlecode.peltelin.ProjectRepositoryInfo;
import com.googlecode.peltelin.svn.SubversionProjectInfo;

import java.io.File;

public class PrintRepositoryInfo {

    public static void main(String[] args) {
	ProjectRepositoryInfo info = new SubversionProjectInfo();
	// init must succeed first; otherwise the program stops before reading the getters.
	if (!info.init(new File(args[0]))) {
	    System.out.println(args[0] + " is no Subversion working copy");
	    return;
	}
	System.out.println("branch: " + info.getBranch());
	System.out.println("revision: " + info.getRevision());
    }

}
