/* Stand-in for the javax.baja host framework (not available): what a command leaves behind (for undo); here only a type. */
package javax.baja.ui;

public interface CommandArtifact
{
}
