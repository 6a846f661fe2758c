package extractor;

/**
 * SampleOutput implementation that adds no members of its own.
 */
public class DiscardingSampleOutput implements SampleOutput {
}
