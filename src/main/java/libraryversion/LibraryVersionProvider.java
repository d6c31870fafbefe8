/*
 * Builds a user-agent string from library versions. The versions passed to the constructor are
 * joined once and stored. On each call, getUserAgent appends whatever the shared registry holds at
 * that moment. Both parts use the same name/version format.
 */
package libraryversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionProvider implements UserAgentProvider {
	public final String versionInfo;
	public final LibraryVersionRegistry registry;
	
	public LibraryVersionProvider(Set<LibraryVersionInfo> versionInfos, LibraryVersionRegistry registry) {
		this.versionInfo = joinLibraryVersions(versionInfos);
		this.registry = registry;
	}
	
	/**
	 * Emits name/version pairs separated by single spaces with no trailing space, in the set's
	 * iteration order; {a 1.0, b 2.1} gives "a/1.0 b/2.1", and an empty set gives "".
	 */
	public static String joinLibraryVersions(Set<LibraryVersionInfo> versionInfo) {
		StringBuilder builder = new StringBuilder();
		Iterator<LibraryVersionInfo> iterator = versionInfo.iterator();
		while (iterator.hasNext()) {
			LibraryVersionInfo libraryVersionInfo = iterator.next();
			builder.append(libraryVersionInfo.getLibraryName());
			builder.append('/');
			builder.append(libraryVersionInfo.getVersion());
			if (iterator.hasNext()) {
				builder.append(' ');
			}
		}
		String sb = builder.toString();
		return sb;
	}
	
	@Override
	public final String getUserAgent() {
		String versionInfo = this.versionInfo;
		LibraryVersionRegistry registry = this.registry;
		Set<LibraryVersionInfo> libraryNames;
		// The registry's set is read while holding its lock; if it is empty, only the fixed part
		// is returned.
		synchronized (registry.versions) {
			libraryNames = Collections.unmodifiableSet(registry.versions);
		}
		if (libraryNames.isEmpty()) {
			return versionInfo;
		}
		// Fixed part, one space, then the registry entries: "a/1.0" plus registry {c 3} gives
		// "a/1.0 c/3".
		StringBuilder builder2 = new StringBuilder();
		builder2.append(versionInfo);
		builder2.append(' ');
		LibraryVersionRegistry registry2 = this.registry;
		synchronized (registry2.versions) {
			libraryNames = Collections.unmodifiableSet(registry2.versions);
		}
		builder2.append(joinLibraryVersions(libraryNames));
		String sb2 = builder2.toString();
		return sb2;
	}
}
