package net.quamera.build;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.inject.*;
import org.apache.maven.RepositoryUtils;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.LegacySupport;
import org.apache.maven.project.MavenProject;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.*;
import org.eclipse.aether.repository.*;
import org.eclipse.aether.resolution.ArtifactRequest;

/**
 * Android libraries are AARs, and POMs published by Gradle often name them without
 * {@code <type>aar</type>}. When Maven asks for the jar of an artifact whose POM has
 * {@code <packaging>aar</packaging>}, this reader downloads the .aar, unpacks it next to
 * itself into {@code <name>-aar/} (classes.jar, res/, AndroidManifest.xml, R.txt, ...)
 * and answers with {@code <name>-aar/classes.jar}. So AARs land on every class path.
 * A BOM that a POM imports and that no registry serves reads as an empty BOM: that POM's
 * dependencies then have no versions, and the artifact comes without them (see the participant).
 */
@Named("aar")
@Singleton
public class AarWorkspaceReader implements WorkspaceReader {
  private final WorkspaceRepository repository = new WorkspaceRepository("aar");
  private final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
  @Inject private LegacySupport legacy;
  @Inject private RepositorySystem system;

  @Override public WorkspaceRepository getRepository() { return repository; }
  @Override public List<String> findVersions(Artifact artifact) { return Collections.emptyList(); }

  @Override public File findArtifact(Artifact a) {
    if ("pom".equals(a.getExtension()) && a.getArtifactId().endsWith("-bom") && !busy.get()) return unservedBom(a);
    if (!"jar".equals(a.getExtension()) || !a.getClassifier().isEmpty() || busy.get()) return null;
    RepositorySystemSession session = legacy.getRepositorySession();
    if (session == null || legacy.getSession() == null) return null;
    LocalRepositoryManager lrm = session.getLocalRepositoryManager();
    File pom = new File(lrm.getRepository().getBasedir(), lrm.getPathForLocalArtifact(
        new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion())));
    if (!"true".equals(a.getProperty(AarLifecycleParticipant.AAR, null)) && !isAar(pom)) return null;
    Artifact aar = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "aar", a.getVersion());
    busy.set(true);
    try {
      File file = system.resolveArtifact(session, new ArtifactRequest(aar, remotes(), null)).getArtifact().getFile();
      return explode(file);
    } catch (Exception e) {
      throw new IllegalStateException("Cannot resolve AAR " + aar + ": " + e.getMessage(), e);
    } finally {
      busy.set(false);
    }
  }

  private File unservedBom(Artifact a) {
    RepositorySystemSession session = legacy.getRepositorySession();
    if (session == null || legacy.getSession() == null) return null;
    busy.set(true);
    try {
      system.resolveArtifact(session, new ArtifactRequest(a, remotes(), null));
      return null; // served: Maven reads the real one
    } catch (Exception served) {
      File dir = new File(session.getLocalRepositoryManager().getRepository().getBasedir(), "net/quamera/build/unserved-bom");
      File pom = new File(dir, a.getGroupId() + "-" + a.getArtifactId() + "-" + a.getVersion() + ".pom");
      try {
        Files.createDirectories(dir.toPath());
        Files.write(pom.toPath(), ("<project><modelVersion>4.0.0</modelVersion><groupId>" + a.getGroupId() + "</groupId><artifactId>"
            + a.getArtifactId() + "</artifactId><version>" + a.getVersion() + "</version><packaging>pom</packaging></project>\n")
            .getBytes(StandardCharsets.UTF_8));
        return pom;
      } catch (IOException e) {
        return null;
      }
    } finally {
      busy.set(false);
    }
  }

  private List<RemoteRepository> remotes() {
    MavenSession s = legacy.getSession();
    MavenProject p = s.getCurrentProject() != null ? s.getCurrentProject() : s.getTopLevelProject();
    // while Maven reads the project's own POM there is no project yet: the session's repositories serve
    return p != null ? p.getRemoteProjectRepositories()
        : system.newResolutionRepositories(s.getRepositorySession(), RepositoryUtils.toRepos(s.getRequest().getRemoteRepositories()));
  }

  private static boolean isAar(File pom) {
    try {
      return pom.isFile() && new String(Files.readAllBytes(pom.toPath()), StandardCharsets.UTF_8)
          .replaceAll("\\s", "").contains("<packaging>aar</packaging>");
    } catch (IOException e) {
      return false;
    }
  }

  private static synchronized File explode(File aar) throws IOException {
    File dir = new File(aar.getParentFile(), aar.getName().replaceFirst("\\.aar$", "") + "-aar");
    File classes = new File(dir, "classes.jar");
    if (new File(dir, ".done").isFile()) return classes;
    File tmp = Files.createTempDirectory(aar.getParentFile().toPath(), ".aar").toFile();
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(aar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = tmp.toPath().resolve(e.getName()).normalize();
        if (!out.startsWith(tmp.toPath())) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    File tmpClasses = new File(tmp, "classes.jar");
    if (!tmpClasses.isFile()) { // e.g. the root AAR of a Kotlin multiplatform library: no classes
      try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(tmpClasses))) {
        z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        z.write("Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8));
      }
    }
    new File(tmp, ".done").createNewFile();
    if (dir.exists()) deleteTree(dir.toPath());
    Files.move(tmp.toPath(), dir.toPath(), StandardCopyOption.ATOMIC_MOVE);
    return classes;
  }

  private static void deleteTree(Path p) throws IOException {
    if (Files.isDirectory(p)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(p)) { for (Path c : ds) deleteTree(c); }
    Files.deleteIfExists(p);
  }
}
