package transcode;

/** Options for a ResourceConverter. */
public interface ConvertOptions {
}
