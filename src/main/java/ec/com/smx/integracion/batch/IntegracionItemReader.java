package ec.com.smx.integracion.batch;

import java.nio.charset.Charset;

import org.springframework.batch.item.file.LineCallbackHandler;
import org.springframework.batch.item.file.LineMapper;
import org.springframework.batch.item.file.separator.RecordSeparatorPolicy;
import org.springframework.batch.item.file.separator.SimpleRecordSeparatorPolicy;
import org.springframework.batch.item.support.AbstractItemCountingItemStreamItemReader;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * Reads the string held in cadenaProcesar and maps it to a single item.
 * 
 */
@SuppressWarnings("unchecked")
@Component("reader")
public class IntegracionItemReader<T> extends
		AbstractItemCountingItemStreamItemReader<T> implements
		InitializingBean {
	/**
	 * Input for the single item. It is read on each doRead call, so it must be set before the step
	 * reads.
	 */
	public String cadenaProcesar;

	/**
	 * Counts items handed out. Once it reaches 1, doRead returns null until doOpen resets it.
	 */
	private int contador = 0;

	public String getCadenaProcesar() {
		return cadenaProcesar;
	}

	public void setCadenaProcesar(String cadenaProcesar) {
		this.cadenaProcesar = cadenaProcesar;
	}

	/**
	 * Charset used for reading input, defaults to the platform charset.
	 */
	public static final String DEFAULT_CHARSET = Charset.defaultCharset()
			.name();

	/**
	 * SimpleRecordSeparatorPolicy treats every line as a complete record and returns it unchanged,
	 * so by default the whole cadenaProcesar becomes one record.
	 */
	private RecordSeparatorPolicy recordSeparatorPolicy = new SimpleRecordSeparatorPolicy();

	private int lineCount = 0;

	private String[] comments = new String[] { "#" };

	private boolean noInput = false;

	private String encoding = DEFAULT_CHARSET;

	private LineMapper<T> lineMapper;

	private int linesToSkip = 0;

	private LineCallbackHandler skippedLinesCallback;

	private boolean strict = true;

	public IntegracionItemReader() {
		// Name used as the prefix for this reader's keys in the step's ExecutionContext.
		setName(ClassUtils.getShortName(IntegracionItemReader.class));
	}

	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
	}

	/**
	 * Read the input string and return a record according to the line mapper.
	 * Only the first call after each open returns an item.
	 */
	@Override
	protected T doRead() throws Exception {
		
		if (noInput) {
			return null;
		}
		
		
		String line = cadenaProcesar;
		String record = line;

		// With the default policy isEndOfRecord is always true, so the body never runs. A policy
		// that reports an incomplete record gets cadenaProcesar appended to it again.
		while (line != null && !recordSeparatorPolicy.isEndOfRecord(record)) {
				record = recordSeparatorPolicy.preProcess(record)
						+ (line = cadenaProcesar);
		}

		String logicalLine = recordSeparatorPolicy.postProcess(record);
		
		// A null cadenaProcesar ends the input without raising contador, so a later call with a
		// value set can still yield the one item.
		if (logicalLine == null || contador == 1) {
			return null;
		} else {
			contador++;
			T item; 
			try {
				// The line number is always passed as 1, since only one line is ever mapped.
				item = lineMapper.mapLine(logicalLine,1);

			} catch (Exception ex) {
				// Mapping errors are printed and rethrown, so the step still fails on them.
				System.out.println("error: " + ex);
				throw ex;
			}
			return item;
		}
	}

	@Override
	protected void doOpen() throws Exception {
		contador = 0;
	}

	@Override
	protected void doClose() throws Exception {
	}

	public void setComments(String[] comments) {
		// Copies the array so later changes to the caller's array do not reach this reader. A null
		// argument throws NullPointerException.
		this.comments = new String[comments.length];
		System.arraycopy(comments, 0, this.comments, 0, comments.length);
	}

	public RecordSeparatorPolicy getRecordSeparatorPolicy() {
		return recordSeparatorPolicy;
	}

	/**
	 * Sets the record separator policy to use for detecting the end of a line
	 * (i.e. a record).
	 * 
	 * @param recordSeparatorPolicy
	 *            the {@link RecordSeparatorPolicy} to set
	 */
	public void setRecordSeparatorPolicy(
			RecordSeparatorPolicy recordSeparatorPolicy) {
		this.recordSeparatorPolicy = recordSeparatorPolicy;
	}

	public int getLineCount() {
		return lineCount;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public boolean isNoInput() {
		return noInput;
	}

	public void setNoInput(boolean noInput) {
		this.noInput = noInput;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public LineMapper<T> getLineMapper() {
		return lineMapper;
	}

	public void setLineMapper(LineMapper<T> lineMapper) {
		this.lineMapper = lineMapper;
	}

	public int getLinesToSkip() {
		return linesToSkip;
	}

	public void setLinesToSkip(int linesToSkip) {
		this.linesToSkip = linesToSkip;
	}

	public LineCallbackHandler getSkippedLinesCallback() {
		return skippedLinesCallback;
	}

	public void setSkippedLinesCallback(LineCallbackHandler skippedLinesCallback) {
		this.skippedLinesCallback = skippedLinesCallback;
	}

	public boolean isStrict() {
		return strict;
	}

	public String[] getComments() {
		return comments;
	}

}
