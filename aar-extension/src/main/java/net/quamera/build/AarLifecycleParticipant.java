package net.quamera.build;

import java.util.*;
import javax.inject.*;
import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.execution.MavenSession;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositoryException;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.ArtifactProperties;
import org.eclipse.aether.collection.*;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.util.graph.transformer.*;
import org.eclipse.aether.util.repository.SimpleArtifactDescriptorPolicy;

/**
 * Core extension (.mvn/extensions.xml). Gives Maven Gradle's view of Android dependencies:
 * 1. a dependency of type aar and one of type jar on the same library are one node (type jar),
 * 2. the highest version wins (Gradle POMs carry strict ranges like [1.8.2,1.8.2] that Maven's
 *    nearest-wins cannot satisfy together); dependencyManagement still forces a version,
 * 3. AarWorkspaceReader turns each AAR into its classes.jar, so it lands on every class path,
 * 4. a POM that is missing (a version no registry serves, which loses to a higher one anyway) or
 *    can't be read (it imports a BOM that no registry serves) gives its artifact
 *    without transitive dependencies instead of failing the build; the pom lists what it needs.
 */
@Named("aar")
@Singleton
public class AarLifecycleParticipant extends AbstractMavenLifecycleParticipant {
  static final String AAR = "android.aar";
  @Inject private AarWorkspaceReader reader;

  @Override public void afterSessionStart(MavenSession session) {
    DefaultRepositorySystemSession s = (DefaultRepositorySystemSession) session.getRepositorySession();
    DependencyGraphTransformer resolver = new ConflictResolver(new HighestVersionSelector(),
        new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver());
    s.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(
        (root, ctx) -> aarToJar(root, Collections.newSetFromMap(new IdentityHashMap<>())),
        resolver, new JavaDependencyContextRefiner()));
    s.setWorkspaceReader(reader);
    s.setArtifactDescriptorPolicy(new SimpleArtifactDescriptorPolicy(true, true));
  }

  private static DependencyNode aarToJar(DependencyNode node, Set<DependencyNode> seen) {
    if (!seen.add(node)) return node; // the graph may share nodes and have cycles
    Artifact a = node.getArtifact();
    if (a != null && "aar".equals(a.getExtension())) {
      Map<String, String> p = new HashMap<>(a.getProperties());
      p.put(ArtifactProperties.TYPE, "jar");
      p.put(ArtifactProperties.LANGUAGE, "java");
      p.put(ArtifactProperties.CONSTITUTES_BUILD_PATH, "true"); // what puts it on Maven's class paths
      p.put(AAR, "true");
      node.setArtifact(new org.eclipse.aether.artifact.DefaultArtifact(a.getGroupId(), a.getArtifactId(),
          a.getClassifier(), "jar", a.getVersion(), p, (java.io.File) null));
    }
    for (DependencyNode c : node.getChildren()) aarToJar(c, seen);
    return node;
  }

  static final class HighestVersionSelector extends ConflictResolver.VersionSelector {
    @Override public void selectVersion(ConflictResolver.ConflictContext ctx) throws RepositoryException {
      ConflictResolver.ConflictItem winner = null;
      for (ConflictResolver.ConflictItem item : ctx.getItems()) {
        if (winner == null) { winner = item; continue; }
        int c = item.getNode().getVersion().compareTo(winner.getNode().getVersion());
        if (c > 0 || (c == 0 && item.getDepth() < winner.getDepth())) winner = item;
      }
      ctx.setWinner(winner);
    }
  }
}
