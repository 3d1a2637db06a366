/*
 * Reorders timed input samples drawn from a fixed pool and releases them once a read position
 * reaches them. Callers take an empty sample with f, fill it and return it through d, which
 * recycles it or inserts it into pendingSamples in compareTo order. c moves readPositionUs, and e
 * drains due samples into one of two pooled output buffers. For each sample, e calls
 * onSampleDropped, then hasPendingSample and, if that is true, createDrmSession.
 */
package app.media.queue;

import A8.q_2;

import K4.i_2;
import K4.l_2;
import K4.m_2;

import java.util.ArrayDeque;

public abstract class SampleQueue implements i_2 {
    /**
     * The sample handed out by f and not yet returned; f checks that it is null and d checks that
     * the argument matches it, so only one sample is out at a time.
     */
    public PooledSample currentSample;
    public final ArrayDeque<PooledSample> freeSamples = new ArrayDeque<>();
    public final ArrayDeque<m_2> freeOutputBuffers;
    public final ArrayDeque<PooledSample> pendingSamples;
    /**
     * d recycles samples whose B is below this; the initial -9223372036854775807 disables that
     * check until b stores a value.
     */
    public long minTimeUs;
    public long nextSequence;
    public long readPositionUs;

    /**
     * When released through l, it calls k and returns itself to its owner queue's
     * freeOutputBuffers, refilling the pool of two.
     */
    public static final class OutputBuffer extends m_2 {
        public OutputOwner owner;

        @Override
        public final void l() {
            SampleQueue queue = (SampleQueue) owner.queue;
            queue.getClass();
            k();
            queue.freeOutputBuffers.add(this);
        }
    }

    public static final class PooledSample extends l_2 implements Comparable {
        public long sequenceNumber;

        @Override
        public final int compareTo(Object other) {
            // Samples with j(4) false sort before those with j(4) true; otherwise they sort by B,
            // then by sequenceNumber, so B 1000 with sequence 3 comes before B 1000 with sequence
            // 5.
            PooledSample sample = (PooledSample) other;
            if (j(4) != sample.j(4)) {
                if (!j(4)) {
                    return -1;
                }
            } else {
                long diff = B - sample.B;
                if (diff == 0L) {
                    diff = sequenceNumber - sample.sequenceNumber;
                    if (diff == 0L) {
                        return 0;
                    }
                }
                if (diff <= 0L) {
                    return -1;
                }
            }
            return 1;
        }
    }

    public abstract q_2 createDrmSession();

    public abstract boolean hasPendingSample();

    public abstract void onSampleDropped(PooledSample pooledSample);

    @Override
    public void a() {
    }

    public SampleQueue() {
        // The pools start with ten samples and two output buffers; f returns null once no sample
        // is free.
        for (int i = 0; i < 10; i++) {
            this.freeSamples.add(new PooledSample());
        }
        this.freeOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            OutputOwner owner = new OutputOwner(0, this);
            OutputBuffer buffer = new OutputBuffer();
            buffer.owner = owner;
            this.freeOutputBuffers.add(buffer);
        }
        this.pendingSamples = new ArrayDeque<>();
        this.minTimeUs = -9223372036854775807L;
    }

    @Override
    public final void b(long timeUs) {
        this.minTimeUs = timeUs;
    }

    @Override
    public final void c(long positionUs) {
        this.readPositionUs = positionUs;
    }

    @Override
    public final void d(l_2 decoderInputBuffer) {
        S3.b_2.t(decoderInputBuffer == this.currentSample);
        PooledSample sample = (PooledSample) decoderInputBuffer;
        long timeUs = sample.B;
        // Samples before the start time are recycled, unless they end the stream or carry no time.
        if (!sample.j(4) && timeUs != Long.MIN_VALUE && this.minTimeUs != -9223372036854775807L && timeUs < this.minTimeUs) {
            sample.k();
            this.freeSamples.add(sample);
        } else {
            // Sequence numbers break ties on B in arrival order. Larger samples are lifted off the
            // tail and re-appended, so pending times 100 and 300 plus a new 200 end as 100, 200,
            // 300.
            sample.sequenceNumber = this.nextSequence++;
            ArrayDeque<PooledSample> later = new ArrayDeque<>();
            while (!this.pendingSamples.isEmpty() && this.pendingSamples.peekLast().compareTo(sample) > 0) {
                later.addFirst(this.pendingSamples.pollLast());
            }
            this.pendingSamples.add(sample);
            this.pendingSamples.addAll(later);
        }
        this.currentSample = null;
    }

    @Override
    public final Object f() {
        S3.b_2.D(this.currentSample == null);
        if (this.freeSamples.isEmpty()) {
            return null;
        }
        PooledSample sample = this.freeSamples.pollFirst();
        this.currentSample = sample;
        return sample;
    }

    @Override
    public void flush() {
        // minTimeUs survives a flush, and output buffers already handed out are not reclaimed
        // here.
        this.nextSequence = 0;
        this.readPositionUs = 0;
        while (!this.pendingSamples.isEmpty()) {
            PooledSample sample = this.pendingSamples.poll();
            sample.k();
            this.freeSamples.add(sample);
        }
        if (this.currentSample != null) {
            this.currentSample.k();
            this.freeSamples.add(this.currentSample);
            this.currentSample = null;
        }
    }

    @Override
    public m_2 e() {
        if (!this.freeOutputBuffers.isEmpty()) {
            // Only samples with B at or before readPositionUs leave; one at 500 waits while the
            // position is 400.
            while (!this.pendingSamples.isEmpty() && ((PooledSample) this.pendingSamples.peek()).B <= this.readPositionUs) {
                PooledSample sample = this.pendingSamples.poll();
                // A j(4) sample stops the drain and yields an output buffer marked through a(4).
                if (sample.j(4)) {
                    m_2 outputBuffer = this.freeOutputBuffers.pollFirst();
                    outputBuffer.a(4);
                    sample.k();
                    this.freeSamples.add(sample);
                    return outputBuffer;
                }
                onSampleDropped(sample);
                // If hasPendingSample is true, an output buffer gets the sample's B in x and A and
                // the createDrmSession result in z; otherwise the sample is recycled and the loop
                // continues.
                if (hasPendingSample()) {
                    q_2 session = createDrmSession();
                    m_2 outputBuffer2 = this.freeOutputBuffers.pollFirst();
                    long timeUs = sample.B;
                    outputBuffer2.x = timeUs;
                    outputBuffer2.z = session;
                    outputBuffer2.A = timeUs;
                    sample.k();
                    this.freeSamples.add(sample);
                    return outputBuffer2;
                }
                sample.k();
                this.freeSamples.add(sample);
            }
        }
        return null;
    }
}
