package chunk;

import extractor.SampleOutput;

/**
 * SampleOutput implementation that adds no members of its own.
 */
public class SampleQueueOutput implements SampleOutput {
}
